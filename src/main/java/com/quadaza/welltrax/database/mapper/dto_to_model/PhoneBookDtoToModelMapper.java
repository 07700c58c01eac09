/*
 * Converts a phone book entry in both directions between PhoneBookEntryDTO and PhoneBookEntry by
 * copying the id, source id, source type, name and both phone numbers; a null argument returns
 * null. It has no fields, so the drop-off and pickup mappers that each create one share no state
 * through it.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntryDTO;

public class PhoneBookDtoToModelMapper extends Mapper<PhoneBookEntryDTO, PhoneBookEntry> {

    @Override
    public PhoneBookEntry map(PhoneBookEntryDTO source) {
        if (source != null) {
            PhoneBookEntry destination = new PhoneBookEntry();
            destination.setId(source.getId());
            // Source id and source type are copied as plain values; nothing here looks up or
            // converts the record they refer to.
            destination.setSourceId(source.getSourceId());
            destination.setSourceType(source.getSourceType());
            destination.setName(source.getName());
            destination.setPhone1(source.getPhone1());
            destination.setPhone2(source.getPhone2());
            return destination;
        }
        return null;
    }

    @Override
    public PhoneBookEntryDTO reverseMap(PhoneBookEntry destination) {
        if (destination != null) {
            PhoneBookEntryDTO source = new PhoneBookEntryDTO();
            source.setId(destination.getId());
            source.setSourceId(destination.getSourceId());
            source.setSourceType(destination.getSourceType());
            source.setName(destination.getName());
            source.setPhone1(destination.getPhone1());
            source.setPhone2(destination.getPhone2());
            return source;
        }
        return null;
    }
}
