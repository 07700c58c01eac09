// Stand-in for the Honeywell (Datamax) mobile printing SDK's honeywell.connection.ConnectionBase (not
// served by any registry here): only the members this app calls. See stubs/libs/standin/PrinterStandIn.
package honeywell.connection;

import java.io.IOException;

/** A client connection to a printer that document bytes are written to. */
public abstract class ConnectionBase {

    public abstract void open() throws IOException;

    public abstract void close();

    /** Sends length bytes of data, starting at offset. */
    public abstract void write(byte[] data, int offset, int length) throws IOException;
}
