/*
 * Defines a two-way conversion between a stored model type and a transfer type. Subclasses
 * implement map and reverseMap for one object. The list overloads call those methods once per
 * item, in order, and return a new list, or null when the list itself is null.
 */
package com.quadaza.welltrax.database.mapper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class Mapper<FROM, TO> {

    public abstract TO map(FROM from);

    public abstract FROM reverseMap(TO to);

    public List<TO> map(List<FROM> list){
        if(list != null){
            List<TO> newList = new ArrayList<>();
            for (FROM from: list) {
                newList.add(map(from));
            }
            return newList;
        }

        return null;
    }
    /**
     * The compiler picks this overload when the argument is statically an ArrayList, so callers
     * get an ArrayList back without a cast.
     */
    public ArrayList<TO> map(ArrayList<FROM> list){
        if(list != null){
            ArrayList<TO> newList = new ArrayList<>();
            for (FROM from: list) {
                newList.add(map(from));
            }
            return newList;
        }

        return null;
    }

    public ArrayList<FROM> reverseMap(ArrayList<TO> list){
        if(list != null){
            ArrayList<FROM> newList = new ArrayList<>();
            for (TO from: list) {
                newList.add(reverseMap(from));
            }
            return newList;
        }

        return null;
    }
    public List<FROM> reverseMap(List<TO> list){
        if(list != null){
            List<FROM> newList = new ArrayList<>();
            for (TO from: list) {
                newList.add(reverseMap(from));
            }
            return newList;
        }

        return null;
    }

    /**
     * Gson instance that subclasses use to turn nested objects into JSON text and back.
     */
    public Gson gson = new Gson();

}
