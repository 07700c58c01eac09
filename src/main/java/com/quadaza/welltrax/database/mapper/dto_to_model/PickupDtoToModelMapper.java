/*
 * Converts a pickup site in both directions between PickUpDTO and PickUp, the largest of the
 * nested conversions under an account. The contact, operator, tank list, phone book list and
 * account district go through child mappers held in fields. Every other property is set directly,
 * from hazard and haul flags to entry point data, gauge defaults and lock settings. A null
 * argument returns null, and a null nested contact, operator or district stays null because those
 * child mappers check for null first.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.PickUpDTO;

public class PickupDtoToModelMapper extends Mapper<PickUpDTO, PickUp> {
    /**
     * Each instance creates five child mappers, and none of them points back to a pickup or
     * account mapper, so construction ends. A field that led back here would recurse at
     * construction time until the stack overflows.
     */
    private TankDtoToModelMapper tankMapper = new TankDtoToModelMapper();
    private OperatorDtoToModelMapper operatorDtoToModelMapper = new OperatorDtoToModelMapper();
    private ContactDtoModelMapper contactDtoModelMapper = new ContactDtoModelMapper();
    private AccountDistrictDtoToModelMapper accountDistrictDtoToModelMapper = new AccountDistrictDtoToModelMapper();
    private PhoneBookDtoToModelMapper phoneBookDtoToModelMapper = new PhoneBookDtoToModelMapper();

    @Override
    public PickUp map(PickUpDTO source) {
        if (source != null) {
            PickUp destination = new PickUp();
            destination.setId(source.getId());
            destination.setContact(contactDtoModelMapper.map(source.getContactDTO()));
            destination.setIsActive(source.getIsActive());
            destination.setLeaseNumberAlphaNumeric(source.getLeaseNumberAlphaNumeric());
            // The operator mapper converts the operator's own contact as well, so this one line
            // fills two levels of the model.
            destination.setOperator(operatorDtoToModelMapper.map(source.getOperatorDTO()));
            destination.setIsReceiptImageRequired(source.getIsReceiptImageRequired());
            destination.setSiteInstruction(source.getSiteInstruction());
            destination.setLockCombination(source.getLockCombination());
            destination.setH2sHazard(source.getH2sHazard());
            destination.setDryHaul(source.getDryHaul());
            destination.setFederalPickUpId(source.getFederalPickUpId());
            destination.setLegalDescription(source.getLegalDescription());
            destination.setOilFieldName(source.getOilFieldName());
            destination.setRrcNo(source.getRrcNo());
            destination.setIsBobTailLoad(source.getIsBobTailLoad());
            // Tank and phone book lists use the inherited list form of map on their mappers.
            destination.setTanksList(tankMapper.map(source.getTanksList()));
            destination.setPhoneBookList(phoneBookDtoToModelMapper.map(source.getPhoneBookList()));
            destination.setDefaultProductType(source.getDefaultProductType());
            // On PickUpDTO the district getter is getAccountDistrictDTO, unlike getAccountDistrict
            // on DropOffDTO; both feed the same district mapper.
            destination.setAccountDistrict(accountDistrictDtoToModelMapper.map(source.getAccountDistrictDTO()));
            destination.setHasEntryPoint(source.getHasEntryPoint());
            destination.setEntryPointGeocode(source.getEntryPointGeocode());
            destination.setPostEntryPointDirections(source.getPostEntryPointDirections());
            destination.setPostEntryPointMiles(source.getPostEntryPointMiles());
            destination.setWrittenDirections(source.getWrittenDirections());
            destination.setCommodityId(source.getCommodityId());
            destination.setLayoutId(source.getLayoutId());
            destination.setConfirmationNumer(source.getConfirmationNumer());
            destination.setDefaultCF(source.getDefaultCF());
            // The lock flag is read through getIsLockCF but written through setLockCF, in both
            // directions, so a search for one name will not find the other.
            destination.setLockCF(source.getIsLockCF());
            destination.setDefaultGaugeType(source.getDefaultGaugeType());
            destination.setIsLockDefaultGaugeType(source.getIsLockDefaultGaugeType());
            destination.setIsSkipLocationOnTablet(source.getIsSkipLocationOnTablet());
            return destination;
        }
        return null;
    }

    @Override
    public PickUpDTO reverseMap(PickUp destination) {
        if (destination != null) {
            PickUpDTO source = new PickUpDTO();
            source.setId(destination.getId());
            // Sets the same properties as map, in the same order, with each child mapper's
            // reverseMap in place of map. A property added to only one of the two methods is
            // dropped on a round trip.
            source.setContactDTO(contactDtoModelMapper.reverseMap(destination.getContact()));
            source.setIsActive(destination.getIsActive());
            source.setLeaseNumberAlphaNumeric(destination.getLeaseNumberAlphaNumeric());
            source.setOperatorDTO(operatorDtoToModelMapper.reverseMap(destination.getOperator()));
            source.setIsReceiptImageRequired(destination.getIsReceiptImageRequired());
            source.setSiteInstruction(destination.getSiteInstruction());
            source.setLockCombination(destination.getLockCombination());
            source.setH2sHazard(destination.getH2sHazard());
            source.setDryHaul(destination.getDryHaul());
            source.setFederalPickUpId(destination.getFederalPickUpId());
            source.setLegalDescription(destination.getLegalDescription());
            source.setOilFieldName(destination.getOilFieldName());
            source.setRrcNo(destination.getRrcNo());
            source.setIsBobTailLoad(destination.getIsBobTailLoad());
            source.setTanksList(tankMapper.reverseMap(destination.getTanksList()));
            source.setPhoneBookList(phoneBookDtoToModelMapper.reverseMap(destination.getPhoneBookList()));
            source.setDefaultProductType(destination.getDefaultProductType());
            source.setAccountDistrictDTO(accountDistrictDtoToModelMapper.reverseMap(destination.getAccountDistrict()));
            source.setHasEntryPoint(destination.getHasEntryPoint());
            source.setEntryPointGeocode(destination.getEntryPointGeocode());
            source.setPostEntryPointDirections(destination.getPostEntryPointDirections());
            source.setPostEntryPointMiles(destination.getPostEntryPointMiles());
            source.setWrittenDirections(destination.getWrittenDirections());
            source.setCommodityId(destination.getCommodityId());
            source.setLayoutId(destination.getLayoutId());
            source.setConfirmationNumer(destination.getConfirmationNumer());
            source.setDefaultCF(destination.getDefaultCF());
            source.setLockCF(destination.getIsLockCF());
            source.setDefaultGaugeType(destination.getDefaultGaugeType());
            source.setIsLockDefaultGaugeType(destination.getIsLockDefaultGaugeType());
            source.setIsSkipLocationOnTablet(destination.getIsSkipLocationOnTablet());
            return source;
        }
        return null;
    }
}
