/*
 * Lists the company's documents and downloads one when tapped. onCreate inserts the policies
 * layout and requests the document list; its success callback builds display names and calls
 * setupListView. A tap requests that document's bytes, and its listener stores the name in
 * fileName before passing the bytes to onResponse. onResponse writes them under Welltrax.DOC_PATH
 * through resolveDocumentFile and opens the saved file, while failed downloads reach
 * onErrorResponse.
 */
package com.quadaza.welltrax.shift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.utility.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.CompanyDocument;
import quadaza.com.globalutilities.mobile.model.Document;

@AndroidEntryPoint
public class Policies extends Hilt_Policies implements Response.Listener<byte[]>, Response.ErrorListener {

    private String[] documentDisplayList;
    private ArrayList<Document> documentList;
    private String fileName;
    private ListView listView;
    /**
     * Number of bytes returned by the latest read call in onResponse.
     */
    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView replaceLayout = findViewById(R.id.replace);
        LinearLayout content = findViewById(R.id.lay_common_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View childView = inflater.inflate(R.layout.policies, null);
        content.addView(childView, content.indexOfChild(replaceLayout), layoutParams);

        listView = findViewById(R.id.policyList);

        // The reply arrives as a CompanyDocument. A null document list shows a toast instead of a
        // list, and a failed request shows a different toast.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.COMPANY_DOCUMENT, CompanyDocument.class, (Response.Listener<CompanyDocument>) document -> {

            documentList = document.getDocumentList();

            if (documentList != null) {
                // The array is index-aligned with documentList, so a tapped row's position picks
                // the matching Document.
                documentDisplayList = new String[documentList.size()];

                // Show the label when present, otherwise the file name
                for (int i = 0; i < documentList.size(); i++) {
                    documentDisplayList[i] = !Utils.isStringEmpty(documentList.get(i).getLabel())
                            ? documentList.get(i).getLabel()
                            : documentList.get(i).getFileName();
                }
                setupListView();
            } else {
                Utils.toastHandler("No documents to retrieve", this);
            }
        }, error -> Utils.toastHandler("Unable to fetch documents", this));
    }

    private void setupListView() {

        // simple_list_item_1 shows each string as a single text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, documentDisplayList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Kept in a field because onResponse receives only bytes; each request's listener
                // sets it to its own name just before handing the bytes on.
                final String requestedName = documentList.get(position).getFileName();
                // The file name and the source type, as a string, select the document; failures go
                // to this activity's onErrorResponse.
                VolleyComnAPI.getInstance().getDocument(requestedName, documentList.get(position).getSourceType().toString(), new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        fileName = requestedName;
                        Policies.this.onResponse(response);
                    }
                }, Policies.this);
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Utils.toastHandler("An error occurred - " + VolleyUtils.getErrorStringWithDefault(error, null),
                this);
        VolleyUtils.logError(error);
    }

    @Override
    public void onResponse(byte[] response) {
        Map<String, String> params = new HashMap<>();

        try {

            // A null response does nothing; an IOException, including a rejected name, prints
            // a stack trace and shows a toast.
            if (response != null) {
                try {

                    InputStream input = new ByteArrayInputStream(response);
                    File filePath = resolveDocumentFile(fileName);

                    params.put("resume_path", filePath.toString());
                    // FileOutputStream creates or overwrites the file at the checked path.
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(filePath));

                    byte[] data = new byte[1024];

                    try {
                        // Copies in chunks of up to 1024 bytes until read returns -1; for example,
                        // a 2500-byte document is written as 1024, 1024 and 452 bytes.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                    } finally {
                        // Closing in finally releases the file even when a write fails, and the
                        // IOException still reaches the catch below.
                        output.close();
                    }
                    input.close();
                    Utils.toastHandler("Document Successfully Downloaded", this);

                    // Opens DOC_PATH plus fileName, the same string resolveDocumentFile built the
                    // file from.
                    Utils.openFile(Welltrax.DOC_PATH + fileName, this);
                } catch (IOException e) {
                    Utils.toastHandler("Unable to save document", this);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached for anything other than an IOException, such as a runtime error while
            // opening the file, and shows its message.
            Utils.toastHandler("An error occurred - " + e.getMessage(), this);
            e.printStackTrace();
        }
    }

    /**
     * Rejects names that would resolve outside the document folder by comparing canonical paths;
     * an empty DOC_PATH is treated as the working directory.
     */
    private static File resolveDocumentFile(String name) throws IOException {
        String docPath = String.valueOf(Welltrax.DOC_PATH);
        String basePath = new File(docPath.isEmpty() ? "." : docPath).getCanonicalPath();
        // The trailing separator stops a sibling folder such as /data/docs2 from passing as inside
        // /data/docs.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File file = new File(docPath + name);
        // With DOC_PATH /data/docs/, the name a.pdf resolves to /data/docs/a.pdf and passes, while
        // ../x.pdf resolves to /data/x.pdf and throws.
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid document name: " + name);
        }
        return file;
    }
}
