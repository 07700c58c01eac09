/*
 * Converts an account in both directions between its transfer form (AccountDTO) and its model form
 * (Account), one field at a time. Scalar values and several lists are set directly. The contact,
 * pickups, drop-offs and account districts go to the child mappers held in the fields, so one call
 * walks the whole nested account graph. Both directions return null for a null argument, and the
 * single-object child mappers follow the same rule, so a missing contact gives an account with a
 * null contact rather than an exception.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDTO;

public class AccounDtoToModelMapper extends Mapper<AccountDTO, Account> {
    /**
     * The four child mappers are built when this mapper is built, and each builds its own children
     * in turn; the pickup mapper, for example, creates tank, operator, contact, district and phone
     * book mappers. None of them refers back to this class, which keeps construction finite. A
     * field that led back here would recurse until the stack overflows.
     */
    private PickupDtoToModelMapper pickupDtoToModelMapper = new PickupDtoToModelMapper();
    private ContactDtoModelMapper contactDtoModelMapper = new ContactDtoModelMapper();
    private AccountDistrictDtoToModelMapper accountDistrictDtoToModelMapper = new AccountDistrictDtoToModelMapper();
    private DropOffDtoModelMapper dropOffDtoModelMapper = new DropOffDtoModelMapper();

    @Override
    public Account map(AccountDTO source) {
        if (source != null) {
            Account destination = new Account();
            destination.setId(source.getId());
            destination.setContact(contactDtoModelMapper.map(source.getContactDTO()));
            // Pickup and drop-off lists go through the list form of map inherited from Mapper, not
            // through the single-object overrides of the child classes.
            destination.setPickUpList(pickupDtoToModelMapper.map(source.getPickUpList()));
            destination.setDropOffList(dropOffDtoModelMapper.map(source.getDropOffList()));
            destination.setIsActive(source.getIsActive());
            destination.setIsManualConfirmationNumber(source.getIsManualConfirmationNumber());
            destination.setAccountDistrictList(accountDistrictDtoToModelMapper.map(source.getAccountDistrictList()));
            // The commodity list, custom header and short-hand sequence list have no mapper, so
            // they are handed to the setters unconverted.
            destination.setCommodityList(source.getCommodityList());
            destination.setCustomTicketHeader(source.getCustomTicketHeader());
            destination.setIsShortHandTicketNumber(source.getIsShortHandTicketNumber());
            destination.setShortHandTktSequenceList(source.getShortHandTktSequenceList());
            destination.setLastModifiedDateTime(source.getLastModifiedDateTime());
            return destination;
        }
        return null;
    }

    @Override
    public AccountDTO reverseMap(Account destination) {
        if (destination != null) {
            AccountDTO source = new AccountDTO();
            source.setId(destination.getId());
            // Sets the same fields as map, mirrored; a field added to only one direction is
            // dropped on a round trip.
            source.setContactDTO(contactDtoModelMapper.reverseMap(destination.getContact()));
            source.setPickUpList(pickupDtoToModelMapper.reverseMap(destination.getPickUpList()));
            source.setDropOffList(dropOffDtoModelMapper.reverseMap(destination.getDropOffList()));
            source.setIsActive(destination.getIsActive());
            source.setAccountDistrictList(accountDistrictDtoToModelMapper.reverseMap(destination.getAccountDistrictList()));
            source.setIsManualConfirmationNumber(destination.getIsManualConfirmationNumber());
            source.setCommodityList(destination.getCommodityList());
            source.setCustomTicketHeader(destination.getCustomTicketHeader());
            source.setIsShortHandTicketNumber(destination.getIsShortHandTicketNumber());
            source.setShortHandTktSequenceList(destination.getShortHandTktSequenceList());
            source.setLastModifiedDateTime(destination.getLastModifiedDateTime());
            return source;
        }
        return null;
    }
}
