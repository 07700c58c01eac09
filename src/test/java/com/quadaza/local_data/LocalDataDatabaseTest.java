/*
 * Checks that accounts from server JSON, stored through the account repository in an in-memory
 * Room database, come back by commodity and pick-up and land in the tables LocalDatabaseConstants
 * names. A helper builds the JSON, Gson parses it into AccountDTO objects, the mapper turns them
 * into Account models, and the repository inserts them. Repository queries and raw row counts then
 * check the result. A second pass empties the store and reinserts one account under another
 * commodity.
 */
package com.quadaza.local_data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.dao.LocalDatabaseConstants;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.welltrax.database.mapper.dto_to_model.AccounDtoToModelMapper;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDTO;

/** The local account store the home screen fills and the load screens read, with its table names. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataDatabaseTest {

    /**
     * Two accounts: 301 with commodity 1 and pick-up 11, and 302 with commodity 2 and pick-up 12,
     * each with one tank and no drop-offs.
     */
    private static final String ACCOUNTS = "["
            + account(301, 1, 11) + "," + account(302, 2, 12) + "]";

    /**
     * One active account with a single commodity, a single active pick-up of that commodity and
     * one tank whose id is 90 plus the pick-up id, so account(301, 1, 11) gives pick-up 11 with
     * tank 101.
     */
    private static String account(int id, int commodityId, int pickUpId) {
        return "{\"id\":" + id + ",\"isActive\":true,\"commodityList\":[" + commodityId + "],\"contactDTO\":{\"fullName\":\"Account " + id + "\"},"
                + "\"pickUpList\":[{\"id\":" + pickUpId + ",\"isActive\":true,\"layoutId\":1,\"commodityId\":" + commodityId
                + ",\"tanksList\":[{\"id\":" + (90 + pickUpId) + ",\"sequenceNo\":1,\"siteId\":" + pickUpId + ",\"tankIsActive\":true}]}],"
                + "\"dropOffList\":[],\"accountDistrictList\":[]}";
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst needs no check, and
     * try-with-resources closes the cursor.
     */
    private static int count(LocalDataDatabase db, String table) {
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void accountsStoredFromTheServerListAreFoundByCommodityUnderTheConstantsTables() {
        // allowMainThreadQueries lets the repository's calls run on the test thread.
        LocalDataDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDataDatabase.class)
                .allowMainThreadQueries().build();
        AccountRepositoryImpl repository = new AccountRepositoryImpl(db);
        ArrayList<AccountDTO> dtos = new Gson().fromJson(ACCOUNTS, new TypeToken<ArrayList<AccountDTO>>() { }.getType());
        repository.insertAccounts(new AccounDtoToModelMapper().map(dtos));

        List<Integer> withPickUpsOfCommodity1 = repository.getAccountsWithPickupsByCommodityId(1).stream()
                .map(Account::getId).collect(Collectors.toList());
        assertEquals(List.of(301), withPickUpsOfCommodity1);
        assertEquals(List.of(301, 302), repository.getAccountsWithPickups().stream().map(Account::getId).collect(Collectors.toList()));
        assertEquals(List.of(302), repository.getAccountsByCommodityId(2).stream().map(Account::getId).collect(Collectors.toList()));
        assertEquals("Account 302", repository.getAccounts().get(1).getContact().getFullName());

        assertEquals(2, count(db, LocalDatabaseConstants.accountTableName));
        // One account-commodity row per account, as each account lists one commodity.
        assertEquals(2, count(db, LocalDatabaseConstants.accountCommodityTableName));
        assertEquals(2, count(db, LocalDatabaseConstants.pickUpDataTable));
        assertEquals(2, count(db, LocalDatabaseConstants.tankDataTable));
        assertEquals(0, count(db, LocalDatabaseConstants.dropOffDataTable));

        // The list fetched again after account 301 moved to commodity 2.
        repository.deleteAll();
        // After deleteAll, 301 comes back under commodity 2 only, so an empty result for commodity
        // 1 shows the old commodity link went with the delete.
        ArrayList<AccountDTO> moved = new Gson().fromJson("[" + account(301, 2, 11) + "]", new TypeToken<ArrayList<AccountDTO>>() { }.getType());
        repository.insertAccounts(new AccounDtoToModelMapper().map(moved));
        assertEquals(List.of(), repository.getAccountsByCommodityId(1));
        db.close();
    }
}
