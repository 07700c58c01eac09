/*
 * Converts an account district in both directions between AccountDistrictDTO and AccountDistrict,
 * and returns null for a null argument. Only the contact goes through a child mapper. The id,
 * account id, active flag and rate sheet list are set directly.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;

public class AccountDistrictDtoToModelMapper extends Mapper<AccountDistrictDTO, AccountDistrict> {
    private ContactDtoModelMapper contactDtoModelMapper = new ContactDtoModelMapper();

    @Override
    public AccountDistrict map(AccountDistrictDTO source) {
        if (source != null) {
            AccountDistrict destination = new AccountDistrict();
            destination.setId(source.getId());
            destination.setAccountID(source.getAccountID());
            // A null contact DTO comes back from the contact mapper as null, so the district is
            // still built, just without a contact.
            destination.setContact(contactDtoModelMapper.map(source.getContactDTO()));
            destination.setIsActive(source.getIsActive());
            destination.setRateSheetList(source.getRateSheetList());
            return destination;
        }
        return null;
    }

    @Override
    public AccountDistrictDTO reverseMap(AccountDistrict destination) {
        if (destination != null) {
            AccountDistrictDTO source = new AccountDistrictDTO();
            source.setId(destination.getId());
            source.setAccountID(destination.getAccountID());
            // The DTO side uses setContactDTO and the model side uses setContact; both carry the
            // contact converted by the same mapper.
            source.setContactDTO(contactDtoModelMapper.reverseMap(destination.getContact()));
            source.setIsActive(destination.getIsActive());
            source.setRateSheetList(destination.getRateSheetList());
            return source;
        }
        return null;
    }
}
