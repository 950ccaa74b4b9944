/*
 * Declares one generic lookup that returns the items of a given class from a response.
 */
package com.app.blashapp.robospice.interfaces;

import java.util.Collection;

public interface IResponseClass {

    public abstract <T> Collection<T> getCollectionByClass(Class<T> myClass);

}
