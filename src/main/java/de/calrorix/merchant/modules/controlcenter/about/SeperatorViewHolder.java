/*
 * RecyclerView holder for a divider row. It keeps only the item view and binds no data.
 */
package de.calrorix.merchant.modules.controlcenter.about;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SeperatorViewHolder extends RecyclerView.ViewHolder {

    public SeperatorViewHolder(View itemView) {
        super(itemView);
    }
}
