/*
 * Pairs one PickUpData, held in the field named dropOffData, with its TankData records.
 */
package com.quadaza.local_data.models;

import java.util.List;

public class PickupWithData {

    public PickUpData dropOffData;

    public List<TankData> tankDataList;

}
