/*
 * Groups one AccountData with its pickups and drop-offs, each paired with its tanks.
 */
package com.quadaza.local_data.models;

import java.util.List;

public class AccountWithData {

    public AccountData accountData;

    public List<PickupWithData> pickUpDataList;

    public List<DropOffWithData> dropOffDataList;

}
