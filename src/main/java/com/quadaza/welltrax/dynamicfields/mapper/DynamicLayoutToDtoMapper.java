/*
 * Converts a DynamicLayout into a DynamicLayoutDto by copying its id, commodity and type, mapping
 * its layout fields back through DynamicFieldToDtoMapper, and always clearing the cause list. A
 * null layout maps to null, and the reverse direction throws.
 */
package com.quadaza.welltrax.dynamicfields.mapper;

import com.quadaza.welltrax.database.mapper.Mapper;
import com.quadaza.welltrax.dynamicfields.dto.DynamicLayoutDto;

import quadaza.com.globalutilities.dynamic.model.DynamicLayout;

public class DynamicLayoutToDtoMapper extends Mapper<DynamicLayout, DynamicLayoutDto> {

    @Override
    public DynamicLayoutDto map(DynamicLayout dynamicLayout) {

        DynamicFieldToDtoMapper dynamicFieldToDtoMapper = new DynamicFieldToDtoMapper();

        DynamicLayoutDto dynamicLayoutDto = null;

        if (dynamicLayout != null) {
            dynamicLayoutDto = new DynamicLayoutDto();
            dynamicLayoutDto.setId(dynamicLayout.getId());
            dynamicLayoutDto.setCommodityId(dynamicLayout.getCommodityId());
            dynamicLayoutDto.setLayoutType(dynamicLayout.getLayoutType());
            // This call can lead back into this class when one of the fields has its own
            // dependency layout.
            dynamicLayoutDto.setLayoutFields(dynamicFieldToDtoMapper.map(dynamicLayout.getLayoutFields()));
            dynamicLayoutDto.setCauseList(null);
        }

        return dynamicLayoutDto;
    }

    @Override
    public DynamicLayout reverseMap(DynamicLayoutDto dynamicLayoutDto) {
        throw new UnsupportedOperationException();
    }
}
