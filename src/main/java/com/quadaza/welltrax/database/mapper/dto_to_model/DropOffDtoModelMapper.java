/*
 * Converts a drop-off site in both directions between DropOffDTO and DropOff. The contact,
 * operator, phone book list, account district and tank list each go to a child mapper, and the
 * remaining flags, directions, geocode and ids are set directly. A null argument returns null. A
 * null contact, operator or district inside it becomes null on the other side, because those child
 * mappers check for null first.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.DropOffDTO;

public class DropOffDtoModelMapper extends Mapper<DropOffDTO, DropOff> {

    /**
     * Each drop-off mapper owns these five child mappers, and the operator and district mappers
     * each own another contact mapper. One instance therefore holds several separate
     * ContactDtoModelMapper objects; since that class has no fields, it makes no difference which
     * one is used.
     */
    private ContactDtoModelMapper contactDtoModelMapper = new ContactDtoModelMapper();
    private OperatorDtoToModelMapper operatorDtoToModelMapper = new OperatorDtoToModelMapper();
    private PhoneBookDtoToModelMapper phoneBookDtoToModelMapper = new PhoneBookDtoToModelMapper();
    private AccountDistrictDtoToModelMapper accountDistrictDtoToModelMapper = new AccountDistrictDtoToModelMapper();
    private TankDtoToModelMapper tankDtoToModelMapper = new TankDtoToModelMapper();

    @Override
    public DropOff map(DropOffDTO source) {
        if (source != null) {
            DropOff destination = new DropOff();
            destination.setId(source.getId());
            destination.setIsActive(source.getIsActive());
            destination.setContact(contactDtoModelMapper.map(source.getContactDTO()));
            destination.setDropOffNumberAlphaNumeric(source.getDropOffNumberAlphaNumeric());
            destination.setOperator(operatorDtoToModelMapper.map(source.getOperatorDTO()));
            destination.setIsReceiptImageRequired(source.getIsReceiptImageRequired());
            destination.setSiteInstruction(source.getSiteInstruction());
            destination.setLockCombination(source.getLockCombination());
            destination.setPhoneBookList(phoneBookDtoToModelMapper.map(source.getPhoneBookList()));
            // The DTO getter here is getAccountDistrict, while the way back uses
            // setAccountDistrictDTO; both carry the district DTO handled by the district mapper.
            destination.setAccountDistrict(accountDistrictDtoToModelMapper.map(source.getAccountDistrict()));
            destination.setWrittenDirections(source.getWrittenDirections());
            destination.setHasEntryPoint(source.getHasEntryPoint());
            destination.setEntryPointGeocode(source.getEntryPointGeocode());
            destination.setPostEntryPointDirections(source.getPostEntryPointDirections());
            destination.setLayoutId(source.getLayoutId());
            destination.setCommodityId(source.getCommodityId());
            // Tanks go through the inherited list form of the tank mapper's map, not through its
            // single-tank override.
            destination.setTanksList(tankDtoToModelMapper.map(source.getTanksList()));
            destination.setIsSkipLocationOnTablet(source.getIsSkipLocationOnTablet());
            return destination;
        }
        return null;
    }

    @Override
    public DropOffDTO reverseMap(DropOff destination) {
        if (destination != null) {
            DropOffDTO source = new DropOffDTO();
            source.setId(destination.getId());
            source.setIsActive(destination.getIsActive());
            // Sets the same properties as map, in the same order and with the same child mappers
            // reversed. Keep the two in step, since a property set in one direction only is lost
            // on a round trip.
            source.setContactDTO(contactDtoModelMapper.reverseMap(destination.getContact()));
            source.setDropOffNumberAlphaNumeric(destination.getDropOffNumberAlphaNumeric());
            source.setOperatorDTO(operatorDtoToModelMapper.reverseMap(destination.getOperator()));
            source.setIsReceiptImageRequired(destination.getIsReceiptImageRequired());
            source.setSiteInstruction(destination.getSiteInstruction());
            source.setLockCombination(destination.getLockCombination());
            source.setPhoneBookList(phoneBookDtoToModelMapper.reverseMap(destination.getPhoneBookList()));
            source.setAccountDistrictDTO(accountDistrictDtoToModelMapper.reverseMap(destination.getAccountDistrict()));
            source.setWrittenDirections(destination.getWrittenDirections());
            source.setHasEntryPoint(destination.getHasEntryPoint());
            source.setEntryPointGeocode(destination.getEntryPointGeocode());
            source.setPostEntryPointDirections(destination.getPostEntryPointDirections());
            source.setLayoutId(destination.getLayoutId());
            source.setCommodityId(destination.getCommodityId());
            source.setTanksList(tankDtoToModelMapper.reverseMap(destination.getTanksList()));
            source.setIsSkipLocationOnTablet(destination.getIsSkipLocationOnTablet());
            return source;
        }
        return null;
    }
}
