/*
 * Four user role constants; reordering them changes their ordinal values.
 */
package quadaza.com.globalutilities.crm.model;

public enum UserRoleType
{
  CSR, MANAGER, DISPATCHER, DEVELOPER
}
