/*
 * Converts a DynamicTicket into a DynamicTicketDto by calling one DTO setter per ticket getter.
 * Each value is handed over as the getter returns it, except the two dynamic field lists. Those go
 * through DynamicFieldToDtoMapper and so pick up its recursion into dependency layouts and inner
 * fields. A null ticket yields null, and reverseMap is not supported.
 */
package com.quadaza.welltrax.dynamicfields.mapper;

import com.quadaza.welltrax.database.mapper.Mapper;
import com.quadaza.welltrax.dynamicfields.dto.DynamicTicketDto;

import quadaza.com.globalutilities.dynamic.model.DynamicTicket;

public class DynamicTicketToDtoMapper extends Mapper<DynamicTicket, DynamicTicketDto> {

    @Override
    public DynamicTicketDto map(DynamicTicket dynamicTicket) {

        // One field mapper serves both dynamic lists of this ticket, and a new one is made for
        // each call.
        DynamicFieldToDtoMapper dynamicFieldToDtoMapper = new DynamicFieldToDtoMapper();

        DynamicTicketDto dynamicTicketDto = null;

        if (dynamicTicket != null) {
            dynamicTicketDto = new DynamicTicketDto();
            dynamicTicketDto.setLoadId(dynamicTicket.getLoadId());
            dynamicTicketDto.setSequenceNumber(dynamicTicket.getSequenceNumber());
            dynamicTicketDto.setSiteId(dynamicTicket.getSiteId());
            dynamicTicketDto.setSiteName(dynamicTicket.getSiteName());
            dynamicTicketDto.setSiteNumber(dynamicTicket.getSiteNumber());
            dynamicTicketDto.setSiteFederalPickUpId(dynamicTicket.getSiteFederalPickUpId());
            dynamicTicketDto.setSiteLegalDescription(dynamicTicket.getSiteLegalDescription());
            // Contact, operator and the other model objects pass through unconverted, so the DTO
            // refers to whatever objects the ticket's getters return.
            dynamicTicketDto.setSiteContact(dynamicTicket.getSiteContact());
            dynamicTicketDto.setSiteOperator(dynamicTicket.getSiteOperator());
            dynamicTicketDto.setTicketNumber(dynamicTicket.getTicketNumber());
            dynamicTicketDto.setTicketNumberOld(dynamicTicket.getTicketNumberOld());
            // The ticket-number lists are passed through as returned, not rebuilt.
            dynamicTicketDto.setSplitWithTicketNumbers(dynamicTicket.getSplitWithTicketNumbers());
            dynamicTicketDto.setDropOffTicketNumbers(dynamicTicket.getDropOffTicketNumbers());
            dynamicTicketDto.setConfirmationNo(dynamicTicket.getConfirmationNo());
            // Every flag setter is called here, so the DTO's built-in defaults of accepted, not
            // cancelled, no chain-up and no bobtail load never survive mapping; whatever the
            // ticket returns replaces them.
            dynamicTicketDto.setAccepted(dynamicTicket.getIsAccepted());
            dynamicTicketDto.setCancelled(dynamicTicket.getIsCancelled());
            dynamicTicketDto.setAccount(dynamicTicket.getAccount());
            dynamicTicketDto.setTerminal(dynamicTicket.getTerminal());
            dynamicTicketDto.setDriver(dynamicTicket.getDriver());
            dynamicTicketDto.setTruck(dynamicTicket.getTruck());
            dynamicTicketDto.setTrailer(dynamicTicket.getTrailer());
            dynamicTicketDto.setGeocode(dynamicTicket.getGeocode());
            dynamicTicketDto.setArrivalGeocode(dynamicTicket.getArrivalGeocode());
            dynamicTicketDto.setArrivalDateTime(dynamicTicket.getArrivalDateTime());
            // Minute counts are copied as they are; nothing is worked out from the arrival and
            // departure times.
            dynamicTicketDto.setWaitTimeMinutes(dynamicTicket.getWaitTimeMinutes());
            dynamicTicketDto.setLoadTimeMinutes(dynamicTicket.getLoadTimeMinutes());
            dynamicTicketDto.setDepartureDateTime(dynamicTicket.getDepartureDateTime());
            dynamicTicketDto.setChainUp(dynamicTicket.getIsChainUp());
            dynamicTicketDto.setRoughRoadMiles(dynamicTicket.getRoughRoadMiles());
            dynamicTicketDto.setReceiptNumber(dynamicTicket.getReceiptNumber());
            dynamicTicketDto.setWaitTimeNotes(dynamicTicket.getWaitTimeNotes());
            dynamicTicketDto.setReRoutedMiles(dynamicTicket.getReRoutedMiles());
            dynamicTicketDto.setReRoutedNotes(dynamicTicket.getReRoutedNotes());
            dynamicTicketDto.setRejectReason(dynamicTicket.getRejectReason());
            dynamicTicketDto.setRejectReasonNotes(dynamicTicket.getRejectReasonNotes());
            dynamicTicketDto.setOtherNotes(dynamicTicket.getOtherNotes());
            dynamicTicketDto.setProductType(dynamicTicket.getProductType());
            dynamicTicketDto.setMarketerBuyer(dynamicTicket.getMarketerBuyer());
            dynamicTicketDto.setOilFieldName(dynamicTicket.getOilFieldName());
            dynamicTicketDto.setBobTailLoad(dynamicTicket.getIsBobTailLoad());
            dynamicTicketDto.setSiteInstruction(dynamicTicket.getSiteInstruction());
            dynamicTicketDto.setDriverAddedTankList(dynamicTicket.getDriverAddedTankList());
            dynamicTicketDto.setOdometer(dynamicTicket.getOdometer());
            dynamicTicketDto.setTank(dynamicTicket.getTank());
            // dynamicValues is converted with the list form of map inherited from Mapper, turning
            // the model's DynamicField list into a DynamicFieldDto list.
            dynamicTicketDto.setDynamicValues(dynamicFieldToDtoMapper.map(dynamicTicket.getDynamicValues()));
            dynamicTicketDto.setThirdPartyFields(dynamicTicket.getThirdPartyFields());
            dynamicTicketDto.setAuditVersion(dynamicTicket.getAuditVersion());
            dynamicTicketDto.setLastModifiedDateTime(dynamicTicket.getLastModifiedDateTime());
            dynamicTicketDto.setCommodityId(dynamicTicket.getCommodityId());
            // Rate sheet values use the same mapper but land in their own DTO list, separate from
            // dynamicValues.
            dynamicTicketDto.setRateSheetDynamicValues(dynamicFieldToDtoMapper.map(dynamicTicket.getRateSheetDynamicValues()));
            dynamicTicketDto.setLoadedMiles(dynamicTicket.getLoadedMiles());
        }

        return dynamicTicketDto;
    }

    @Override
    public DynamicTicket reverseMap(DynamicTicketDto dto) {
        // Mapping a DTO back to a ticket is not offered; this always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
