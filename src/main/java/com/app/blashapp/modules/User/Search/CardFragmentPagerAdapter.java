package com.app.blashapp.modules.User.Search;

/**
 * A pager of card fragments. ResturantSearchFragment only declares a field of this type.
 */
public class CardFragmentPagerAdapter {
}
