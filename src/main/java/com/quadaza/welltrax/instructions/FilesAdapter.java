/*
 * Lists Document entries in a RecyclerView, one file_item row each, and opens a document's file
 * when its row is tapped. The adapter keeps the caller's list by reference and reads it on each
 * bind, so a caller that changes the list must notify the adapter itself.
 */
package com.quadaza.welltrax.instructions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.utility.Utils;

import java.util.List;

import quadaza.com.globalutilities.maintenance.model.SiteInterface;
import quadaza.com.globalutilities.mobile.model.Document;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {



    private final List<Document> files;

    public FilesAdapter(List<Document> files) {
        this.files = files;

    }

    @Override
    public FilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setItem(files.get(position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OnSiteSelectListener {
        void onSiteClick(SiteInterface siteInterface);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mItemTextView;
        public Document mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mItemTextView = view.findViewById(R.id.item);
        }

        public void setItem(Document file) {
            mItem = file;
            // A non-empty label wins over the file name: label "Manual" with file "m.pdf" shows
            // Manual, and the same file without a label shows m.pdf.
            mItemTextView.setText(!Utils.isStringEmpty(file.getLabel()) ? file.getLabel() : file.getFileName());
            // The click listener is replaced on every bind, so a recycled row opens the document
            // currently bound. The path is Welltrax.DOC_PATH joined directly to the file name.
            mView.setOnClickListener(view -> {
                String filePath = file.getFileName();
                Utils.openFile(Welltrax.DOC_PATH + filePath, mView.getContext());
            });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + ((TextView) mView).getText() + "'";
        }
    }
}
