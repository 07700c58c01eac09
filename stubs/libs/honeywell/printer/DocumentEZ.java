// Stand-in for the Honeywell (Datamax) SDK's honeywell.printer.DocumentEZ (not served by any registry
// here): a text document in a given printer font. Each text becomes one line
// "@row,column:font[,B][,C]|text|" (B bold, C centred) inside "{PRINT:" ... "}".
package honeywell.printer;

import java.nio.charset.StandardCharsets;

public class DocumentEZ {

    private final String fontName;
    private final StringBuilder commands = new StringBuilder();

    public DocumentEZ(String fontName) {
        this.fontName = fontName;
    }

    public void writeText(String text, int row, int column) {
        writeText(text, row, column, new ParametersEZ());
    }

    public void writeText(String text, int row, int column, ParametersEZ parameters) {
        commands.append('@').append(row).append(',').append(column).append(':').append(fontName);
        if (parameters.isBold()) {
            commands.append(",B");
        }
        if (parameters.getAlignment() == ParametersEZ.Alignment.Center) {
            commands.append(",C");
        }
        commands.append('|').append(text).append("|\r\n");
    }

    /** Everything written so far, as the bytes to send to the printer. */
    public byte[] getDocumentData() {
        return ("{PRINT:\r\n" + commands + "}\r\n").getBytes(StandardCharsets.UTF_8);
    }
}
