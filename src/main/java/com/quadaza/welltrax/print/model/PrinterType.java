/*
 * Lists printer brands and, for each brand, its model names as strings taken from the nested
 * enums. getBrandList offers every Brand except UNKNOWN, and getModelList only has model enums for
 * ZEBRA and BROTHER.
 */
package com.quadaza.welltrax.print.model;

import java.util.ArrayList;

public class PrinterType {
	public static ArrayList<String> getBrandList() {
		ArrayList<String> brandList = new ArrayList<String>();
		Brand[] brands = Brand.values();
		for (Brand brand : brands) {
			if(brand!=Brand.UNKNOWN)
				brandList.add(String.valueOf(brand));
		}
		return brandList;
	}
	
	
	public static ArrayList<String> getModelList(Brand brand) {
		ArrayList<String> list = new ArrayList<String>();
		// COGNITIVE, CITIZEN, DATAMAX and UNKNOWN reach default and get an empty list; a null
		// brand throws NullPointerException at this switch.
		switch (brand) {
			case ZEBRA:
				for (ZebraModel zm : ZebraModel.values()) {
					list.add(String.valueOf(zm));
				}
				break;
			case BROTHER:
				for (BrotherModel ZebraModel : BrotherModel.values()) {
					list.add(String.valueOf(ZebraModel));
				}
		default:
			break;
		}
		return list;
	}

	
	
	
	public enum Brand {
		ZEBRA, BROTHER, COGNITIVE, CITIZEN, UNKNOWN,DATAMAX
	}
	
	public enum Model {
    OTHER
}
	
	
	public enum ZebraModel {
		ZQ520, RW420,OTHER
	}

	public enum BrotherModel {
		RJ4230B, RJ4030Ai, RJ4030, RJ3050, RJ3050Ai, RJ4250WB
	}
	
	
}
