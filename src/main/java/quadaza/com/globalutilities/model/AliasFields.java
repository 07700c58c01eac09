package quadaza.com.globalutilities.model;

/**
 * Five constants, ORG_ID through DESCRIPTION; declaration order fixes each ordinal.
 */
public enum AliasFields {
	ORG_ID,
	TYPE,
	KEY,
	VALUE,
	DESCRIPTION
}
