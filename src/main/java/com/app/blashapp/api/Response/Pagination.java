/*
 * Carries the page metadata from a reply's pagination object; unknown keys are ignored and absent
 * ones stay 0. BaseResponse.getRange uses i_items_on_page to cap its list.
 */
package com.app.blashapp.api.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination {
    @JsonProperty("i_per_page")
    public int i_per_page;
    @JsonProperty("i_total_pages")
    public int i_total_pages;
    @JsonProperty("i_total_objects")
    public int i_total_objects;
    @JsonProperty("i_current_page")
    public int i_current_page;
    @JsonProperty("i_items_on_page")
    public int i_items_on_page;
}
