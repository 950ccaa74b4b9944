/*
 * A mutable pair of a title and a count, both held as strings, with plain getters and setters.
 */
package com.app.blashapp.modules.User.Profile.Data;

public class ToolbarProfileData {
    String title;
    String count;

    public ToolbarProfileData(String title, String count) {
        this.title = title;
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
