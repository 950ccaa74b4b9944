/*
 * Holds the fixed server addresses and builds an image URL by appending a relative path to the
 * media host, with or without the uploads folder.
 */
package com.app.blashapp.api;

public class ApiConfig {
    public final  static  String API_URL= "https://backend.example/service/api/api/";
    public final  static  String Images_URL= "http://media.example";
    public final  static  String Images_supDomen= "/uploads/";

    public static String getImagePath(String image_path){
        return (Images_URL+ Images_supDomen) + image_path;
    }
    public static String getImagePathAttatch(String image_path){
        return (Images_URL) + image_path;
    }

}
