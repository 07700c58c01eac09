/*
 * Converts a contact in both directions between ContactDTO and Contact by copying the source id,
 * full name, source type and geocode; a null argument gives null. It holds no child mappers or
 * fields, so it is a leaf that the account, district, drop-off, operator and pickup mappers all
 * call for their contact.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.ContactDTO;

public class ContactDtoModelMapper extends Mapper<ContactDTO, Contact> {

    @Override
    public Contact map(ContactDTO source) {
        if (source != null) {
            Contact destination = new Contact();
            destination.setSourceId(source.getSourceId());
            destination.setFullName(source.getFullName());
            destination.setSourceType(source.getSourceType());
            destination.setGeocode(source.getGeocode());
            return destination;
        }
        return null;
    }

    @Override
    public ContactDTO reverseMap(Contact destination) {
        if (destination != null) {
            ContactDTO source = new ContactDTO();
            source.setSourceId(destination.getSourceId());
            source.setFullName(destination.getFullName());
            source.setSourceType(destination.getSourceType());
            source.setGeocode(destination.getGeocode());
            return source;
        }
        return null;
    }
}
