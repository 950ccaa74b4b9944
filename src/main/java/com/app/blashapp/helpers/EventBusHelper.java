/*
 * Defines event types that are posted on the default greenrobot EventBus by calling postEvent on
 * an instance. Subscribers receive each event by its class. Event has a private constructor, so
 * only classes nested in EventBusHelper can extend it.
 */
package com.app.blashapp.helpers;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
    private static final String TAG = "EventBusHelper";

    private static class Event {

        private Event() {
        }

        /**
         * Posts the concrete subclass instance, so a subscriber receives its fields too, such as
         * the percent of MediaDownLoadPercent.
         */
        public void postEvent() {
            EventBus.getDefault().post(this);
        }
    }

    public static class RefreshList extends Event {
        public RefreshList() {

        }
    }
    public static class CloseAcitivties extends Event {
        public CloseAcitivties() {

        }
    }

    public static class MediaDownLoadPercent extends Event {
        public int percent = 0;

        public MediaDownLoadPercent(int percent) {
            this.percent = percent;
        }
    }

    public static class MediaComplete extends Event {
        public MediaComplete() {

        }
    }
}
