/*
 * Pairs one DropOffData with a list of TankData records.
 */
package com.quadaza.local_data.models;

import java.util.List;

public class DropOffWithData {

    public DropOffData dropOffData;

    public List<TankData> tankDataList;

}
