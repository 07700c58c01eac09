/*
 * Bundles one RateSheet with the entities linked to it, one list per entity kind. Each list starts
 * null and is created by the first add call for its kind, so a getter returns null, not an empty
 * list, for any kind that was never added or set. A setter swaps in the caller's own list object,
 * and later adds append into that same object. Unlike RateSheet, this class is not Serializable.
 */
package quadaza.com.globalutilities.crm.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.maintenance.model.Contractor;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Scenario;

public class RateSheetAssociations
{
  private RateSheet                  rateSheet;

  private ArrayList<Commodity>       commodityList;

  private ArrayList<Account>         accountList;

  private ArrayList<AccountDistrict> accountDistrictList;

  /**
   * Products are kept as CodeTypes entries; there is no product type of their own here.
   */
  private ArrayList<CodeTypes>       productList;

  private ArrayList<Driver>          driverList;
  
  /**
   * Holds groups of drivers, kept apart from the single drivers in driverList.
   */
  private ArrayList<Group>           driverGroupList;

  private ArrayList<Contractor>      contractorList;

  private ArrayList<Scenario>        scenarioList;

  private ArrayList<PickUp>          pickUpList;

  private ArrayList<DropOff>         dropOffList;

  /**
   * Leaves rateSheet null until setRateSheet is called.
   */
  public RateSheetAssociations()
  {
  }

  public RateSheetAssociations( RateSheet rateSheet )
  {
    this.rateSheet = rateSheet;
  }

  /**
   * Returns the live list, so edits made through it change this object.
   */
  public ArrayList<Commodity> getCommodityList()
  {
    return commodityList;
  }

  public void setCommodityList( ArrayList<Commodity> commodityList )
  {
    this.commodityList = commodityList;
  }

  /**
   * Appends without checking for duplicates, so adding the same commodity twice stores it twice.
   */
  public void addCommodity( Commodity commodity )
  {
    if ( this.commodityList == null )
    {
      this.commodityList = new ArrayList<Commodity>();
    }
    this.commodityList.add( commodity );
  }

  public ArrayList<Account> getAccountList()
  {
    return accountList;
  }

  /**
   * Passing null clears the list, and the next addAccount then starts a new one.
   */
  public void setAccountList( ArrayList<Account> accountList )
  {
    this.accountList = accountList;
  }

  public void addAccount( Account account )
  {
    if ( this.accountList == null )
    {
      this.accountList = new ArrayList<Account>();
    }
    this.accountList.add( account );
  }
  
  public ArrayList<AccountDistrict> getAccountDistrictList()
  {
    return accountDistrictList;
  }

  public void setAccountDistrictList( ArrayList<AccountDistrict> accountDistrictList )
  {
    this.accountDistrictList = accountDistrictList;
  }

  public void addAccountDistrict( AccountDistrict accountDistrict )
  {
    if ( this.accountDistrictList == null )
    {
      this.accountDistrictList = new ArrayList<AccountDistrict>();
    }
    this.accountDistrictList.add( accountDistrict );
  }

  public ArrayList<CodeTypes> getProductList()
  {
    return productList;
  }

  public void setProductList( ArrayList<CodeTypes> productList )
  {
    this.productList = productList;
  }

  public void addProduct( CodeTypes product )
  {
    if ( this.productList == null )
    {
      this.productList = new ArrayList<CodeTypes>();
    }
    this.productList.add( product );
  }

  public ArrayList<Driver> getDriverList()
  {
    return driverList;
  }

  public void setDriverList( ArrayList<Driver> driverList )
  {
    this.driverList = driverList;
  }

  public void addDriver( Driver driver )
  {
    if ( this.driverList == null )
    {
      this.driverList = new ArrayList<Driver>();
    }
    this.driverList.add( driver );
  }

  public ArrayList<Contractor> getContractorList()
  {
    return contractorList;
  }

  public void setContractorList( ArrayList<Contractor> contractorList )
  {
    this.contractorList = contractorList;
  }

  public void addContractor( Contractor contractor )
  {
    if ( this.contractorList == null )
    {
      this.contractorList = new ArrayList<Contractor>();
    }
    this.contractorList.add( contractor );
  }

  public ArrayList<Scenario> getScenarioList()
  {
    return scenarioList;
  }

  public void setScenarioList( ArrayList<Scenario> scenarioList )
  {
    this.scenarioList = scenarioList;
  }

  public void addScenario( Scenario scenario )
  {
    if ( this.scenarioList == null )
    {
      this.scenarioList = new ArrayList<Scenario>();
    }
    this.scenarioList.add( scenario );
  }

  public ArrayList<PickUp> getPickUpList()
  {
    return pickUpList;
  }

  public void setPickUpList( ArrayList<PickUp> pickUpList )
  {
    this.pickUpList = pickUpList;
  }

  public void addPickUp( PickUp pickUp )
  {
    if ( this.pickUpList == null )
    {
      this.pickUpList = new ArrayList<PickUp>();
    }
    this.pickUpList.add( pickUp );
  }

  public ArrayList<DropOff> getDropOffList()
  {
    return dropOffList;
  }

  public void setDropOffList( ArrayList<DropOff> dropOffList )
  {
    this.dropOffList = dropOffList;
  }

  public void addDropOff( DropOff dropOff )
  {
    if ( this.dropOffList == null )
    {
      this.dropOffList = new ArrayList<DropOff>();
    }
    this.dropOffList.add( dropOff );
  }

  public RateSheet getRateSheet()
  {
    return rateSheet;
  }

  public void setRateSheet( RateSheet rateSheet )
  {
    this.rateSheet = rateSheet;
  }

  public ArrayList<Group> getDriverGroupList()
  {
    return driverGroupList;
  }

  public void setDriverGroupList( ArrayList<Group> driverGroupList )
  {
    this.driverGroupList = driverGroupList;
  }

  /**
   * Creates the list lazily, as the other add methods do; the same group can be added more than
   * once.
   */
  public void addDriverGroup( Group driverGroup )
  {
    if ( this.driverGroupList == null )
    {
      this.driverGroupList = new ArrayList<Group>();
    }
    this.driverGroupList.add( driverGroup );
  }
}
