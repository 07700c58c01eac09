package quadaza.com.globalutilities.model;

/**
 * Three constants paralleling the three plain properties of Alias; declaration order fixes each
 * ordinal.
 */
public enum AliasTypes {
	ORG_ID,
	REQUESTER,
	AUTH_PRIVATE_KEY
}
