/*
 * Names where a field must be filled in, and converts a list of these flags to and from one
 * comma-separated text value. getListFrom parses leniently and getStringFrom writes only constant
 * names, so its output parses back to the same list.
 */
package quadaza.com.globalutilities.dynamic.model.fields;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.utils.CommonUtils;

public enum RequiredTypes {
    REQUIRED_ON_TABLET,
    REQUIRED_ON_PORTAL;

    /**
     * Used both to split and to join; String.split treats it as a regular expression.
     */
    public static String REQUIRED_TYPES_SEPARATOR = ",";

    public static List<RequiredTypes> getListFrom(String requiredTypes) {
        List<RequiredTypes> requiredTypesList = new ArrayList<>();
        if (requiredTypes != null) {
            String[] requiredTypesArray = requiredTypes.split(REQUIRED_TYPES_SEPARATOR);
            for (String requiredType : requiredTypesArray) {
                try {
                    // Entries are trimmed and upper-cased before lookup, so " required_on_tablet
                    // ,x" gives [REQUIRED_ON_TABLET]; duplicates are kept, and null input gives an
                    // empty list.
                    requiredTypesList.add(RequiredTypes.valueOf(requiredType.trim().toUpperCase()));
                } catch (Exception e) {
                    // unknown names are skipped
                }
            }
        }
        return requiredTypesList;
    }

    public static String getStringFrom(List<RequiredTypes> requiredTypesList) {
        StringBuilder requiredTypesBuilder = new StringBuilder();
        if (!CommonUtils.isStringEmpty(requiredTypesList)) {
            for (RequiredTypes requiredTypes : requiredTypesList) {
                if (requiredTypes != null && !CommonUtils.isStringEmpty(requiredTypes.name())) {
                    if (requiredTypesBuilder.length() > 0) requiredTypesBuilder.append(REQUIRED_TYPES_SEPARATOR);
                    requiredTypesBuilder.append(requiredTypes.name());
                }
            }
        }
        return requiredTypesBuilder.toString();
    }
}
