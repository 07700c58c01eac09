/*
 * Converts a DynamicField model into a DynamicFieldDto by copying its settings one by one. It
 * recurses into the field's dependency layout through DynamicLayoutToDtoMapper, and into its
 * nested rows of inner fields through the list form of map inherited from Mapper. The two mappers
 * call each other: a field's dependency layout becomes a layout DTO whose layout fields are mapped
 * back through this class. This repeats until a layout is null or a row list is empty. Only the
 * model-to-DTO direction is supported.
 */
package com.quadaza.welltrax.dynamicfields.mapper;

import com.quadaza.welltrax.database.mapper.Mapper;
import com.quadaza.welltrax.dynamicfields.dto.DynamicFieldDto;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;

import quadaza.com.globalutilities.dynamic.model.DynamicField;

public class DynamicFieldToDtoMapper extends Mapper<DynamicField, DynamicFieldDto> {
    @Override
    public DynamicFieldDto map(DynamicField dynamicField) {

        // A fresh layout mapper is built on every call, including the recursive ones, so mapping
        // carries no state from one field to the next.
        DynamicLayoutToDtoMapper dynamicLayoutToDtoMapper = new DynamicLayoutToDtoMapper();

        // Stays null for a null input, so callers get null back instead of an empty DTO.
        DynamicFieldDto dynamicFieldDto = null;

        if (dynamicField != null) {
            dynamicFieldDto = new DynamicFieldDto();
            dynamicFieldDto.setId(dynamicField.getId());
            dynamicFieldDto.setFieldName(dynamicField.getFieldName());
            dynamicFieldDto.setActive(dynamicField.isActive());
            dynamicFieldDto.setRequired(dynamicField.isRequired());
            dynamicFieldDto.setEnabled(dynamicField.isEnabled());
            dynamicFieldDto.setEnabledForLayoutTablet(dynamicField.getIsEnabledForLayoutTablet());
            dynamicFieldDto.setTooltip(dynamicField.getTooltip());
            dynamicFieldDto.setVisible(dynamicField.isVisible());
            dynamicFieldDto.setType(dynamicField.getType());
            // Causes are never copied from the model; the DTO always leaves this method with
            // causes set to null.
            dynamicFieldDto.setCauses(null);
            dynamicFieldDto.setLabelVisible(dynamicField.isLabelVisible());
            dynamicFieldDto.setFormat(dynamicField.getFormat());
            dynamicFieldDto.setDateTime(dynamicField.getDateTime());
            dynamicFieldDto.setIncludeDate(dynamicField.getIncludeDate());
            dynamicFieldDto.setIncludeTime(dynamicField.getIncludeTime());
            dynamicFieldDto.setMinValue(dynamicField.getMinValue());
            dynamicFieldDto.setMaxValue(dynamicField.getMaxValue());
            dynamicFieldDto.setDefaultNumValue(dynamicField.getDefaultNumValue());
            dynamicFieldDto.setNumberOfDecimals(dynamicField.getNumberOfDecimals());
            dynamicFieldDto.setOptions(dynamicField.getOptions());
            dynamicFieldDto.setNumberOfRowsToDisplay(dynamicField.getNumberOfRowsToDisplay());
            dynamicFieldDto.setNumberOfColumns(dynamicField.getNumberOfColumns());
            dynamicFieldDto.setSelectionIndex(dynamicField.getSelectionIndex());
            dynamicFieldDto.setDefaultStringValue(dynamicField.getDefaultStringValue());
            dynamicFieldDto.setHint(dynamicField.getHint());
            dynamicFieldDto.setMinChar(dynamicField.getMinChar());
            dynamicFieldDto.setMaxChar(dynamicField.getMaxChar());
            dynamicFieldDto.setNumberOfLines(dynamicField.getNumberOfLines());
            dynamicFieldDto.setConfirmMatch(dynamicField.isConfirmMatch());
            dynamicFieldDto.setEditable(dynamicField.isEditable());
            dynamicFieldDto.setStringValue(dynamicField.getStringValue());
            dynamicFieldDto.setNumValue(dynamicField.getNumValue());
            dynamicFieldDto.setFormatChange(dynamicField.getFormatChange());
            dynamicFieldDto.setCommodity(dynamicField.getCommodity());
            dynamicFieldDto.setUsedInDropOff(dynamicField.isUsedInDropOff());
            dynamicFieldDto.setUsedInPickUp(dynamicField.isUsedInPickUp());
            dynamicFieldDto.setDynamicLayoutType(dynamicField.getDynamicLayoutType());
            dynamicFieldDto.setCalculationList(dynamicField.getCalculationList());
            dynamicFieldDto.setInstructorField(dynamicField.getInstructorField());
            // Mapping the dependency layout recurses through DynamicLayoutToDtoMapper; a null
            // layout maps to null and stops the recursion on this branch.
            dynamicFieldDto.setDependencyLayout(dynamicLayoutToDtoMapper.map(dynamicField.getDependencyLayout()));
            dynamicFieldDto.setShareLayoutWeight(dynamicField.isShareLayoutWeight());
            dynamicFieldDto.setVerticalLabel(dynamicField.isVerticalLabel());
            dynamicFieldDto.setInternalTagName(dynamicField.getInternalTagName());
            dynamicFieldDto.setValueOverride(dynamicField.isValueOverride());

            // When Utils.isListEmpty reports the row list empty, setInnerDynamicFieldList is not
            // called, leaving the DTO's own default in place.
            if (!Utils.isListEmpty(dynamicField.getInnerDynamicFieldList())) {
                ArrayList<ArrayList<DynamicFieldDto>> innerDynamicFieldDtoList = new ArrayList<>();
                // Rows keep their order: a field with two rows of inner fields yields an outer
                // list of two entries, the first mapped from the first row.
                for (ArrayList<DynamicField> innerDynamicFieldList : dynamicField.getInnerDynamicFieldList()) {
                    innerDynamicFieldDtoList.add(map(innerDynamicFieldList));
                }
                dynamicFieldDto.setInnerDynamicFieldList(innerDynamicFieldDtoList);
            }

            dynamicFieldDto.setShowDependencyFields(dynamicField.isShowDependencyFields());
            dynamicFieldDto.setDoNotPrintOnRunTicket(dynamicField.getIsDoNotPrintOnRunTicket());
        }

        return dynamicFieldDto;
    }

    @Override
    public DynamicField reverseMap(DynamicFieldDto dynamicFieldDto) {
        // Only model-to-DTO mapping is offered; a call here always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
