/*
 * Converts an operator in both directions between OperatorDTO and Operator. The id, number and
 * active flag are copied directly, and the contact goes through the operator's own
 * ContactDtoModelMapper. A null argument returns null, and a null contact stays null.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.OperatorDTO;

public class OperatorDtoToModelMapper extends Mapper<OperatorDTO, Operator> {
    private ContactDtoModelMapper contactDtoModelMapper = new ContactDtoModelMapper();

    @Override
    public Operator map(OperatorDTO source) {
        if (source != null) {
            Operator destination = new Operator();
            destination.setId(source.getId());
            destination.setNumber(source.getNumber());
            // The drop-off and pickup mappers call this class for their operator, so a contact can
            // sit two levels down: site, then operator, then contact.
            destination.setContact(contactDtoModelMapper.map(source.getContactDTO()));
            destination.setIsActive(source.getIsActive());
            return destination;
        }
        return null;
    }

    @Override
    public OperatorDTO reverseMap(Operator destination) {
        if (destination != null) {
            OperatorDTO source = new OperatorDTO();
            source.setId(destination.getId());
            source.setNumber(destination.getNumber());
            source.setContactDTO(contactDtoModelMapper.reverseMap(destination.getContact()));
            source.setIsActive(destination.getIsActive());
            return source;
        }
        return null;
    }
}
