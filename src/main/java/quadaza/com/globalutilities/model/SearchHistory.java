package quadaza.com.globalutilities.model;

import java.io.Serializable;

/**
 * The user's saved search state, carried in SystemVars. No part of the app reads its contents.
 */
public class SearchHistory implements Serializable {
}
