package quadaza.com.globalutilities.station_log.model.contract;

import quadaza.com.globalutilities.utils.DateTime;

/**
 * Interface for an object with created DateTime.
 */
public interface Creatable
{
    /**
     * Get the created DateTime.
     *
     * @return the created DateTime.
     */
    DateTime getCreated();
}
