package quadaza.com.globalutilities;

/**
 * An entry of a searchable list: the text shown and filtered on, its id, and its position index.
 * Ids -1 and 0 mark placeholder entries.
 */
public interface SearchableItem {

    String getText();

    int getId();

    int getIndex();
}
