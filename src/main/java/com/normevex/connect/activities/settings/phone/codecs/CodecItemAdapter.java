package com.normevex.connect.activities.settings.phone.codecs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.normevex.connect.R;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;
import java.util.Locale;

import net.gotev.sipservice.CodecPriority;

/**
 * Simple DragItemAdapter class extension.
 * We only have to override some methods of DragItemAdapter class.
 * Here we override three methods:
 * getUniqueItemId, onCreateViewHolder and onBindViewHolder.
 */
public class CodecItemAdapter extends DragItemAdapter<CodecPriority, CodecItemAdapter.ViewHolder> {

    /**
     * Stable ids must be switched on before any observer is attached, because RecyclerView rejects
     * the change after that. The ids come from getUniqueItemId.
     */
    public CodecItemAdapter(List<CodecPriority> list) {
        setHasStableIds(true);
        setItemList(list);
    }

    /**
     * Each time onCreateViewHolder is called, a new ViewHolder is generated.
     *
     * @param parent Interface that must be implemented by any Layout that wants to insert views
     *               into itself.
     * @param viewType In onCreateViewHolder, we can create different view holders based on the item Type.
     * @return Initialized viewHolder with the passed ids of the key views.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_codec, parent, false);
        return new ViewHolder(view);
    }

    /**
     * In onBindViewHolder, we set a value for the different key views of the layout.
     *
     * @param holder the viewHolder that has been created in the onCreateMethod.
     * @param position the position of the item that will be binded.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Keep the base call first; DragItemAdapter uses it to bind the row's drag state before
        // the views are filled in.
        super.onBindViewHolder(holder, position);
        // This row will tells us what is the priority of the codec. 0 == disabled, > 0 == enabled
        holder.mSwitch.setChecked(mItemList.get(position).getPriority() > 0);
        String codecName = mItemList.get(position).getCodecName();
        holder.mCodecName.setText(codecName);

        // Uses the default locale, so for example 16 shows as "16 kHz" with the device's digits.
        holder.mCodecSampleRate.setText(String.format(Locale.getDefault(), "%d kHz", mItemList.get(position).getCodecSampleRateInKhz()));
    }

    @Override
    public long getUniqueItemId(int position) {
        /*
          This method will return a unique id for each item that will be used by the DragListView
          to handle the drag and drop animations.
        */
        return mItemList.get(position).getCodecId().hashCode();
    }

    /**
     * A row holder that also listens to its own switch, so toggling writes straight into the item
     * list.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        final SwitchMaterial mSwitch;
        final TextView mCodecName;
        final TextView mCodecSampleRate;

        ViewHolder(final View itemView) {
            // The whole row layout is the drag handle, and the third argument makes a long press
            // start the drag.
            super(itemView, R.id.codec_item_layout, true);

            mSwitch = itemView.findViewById(R.id.enabled);
            // Registered once per holder, so it writes to whichever item the holder is bound to
            // when the switch changes.
            mSwitch.setOnCheckedChangeListener(this);

            mCodecName = itemView.findViewById(R.id.codecName);
            mCodecSampleRate = itemView.findViewById(R.id.codecSampleRate);
        }

        /**
         * Called when the checked state of the Switch has been changed to set the priority of the codec.
         *
         * @param buttonView The Switch view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Set the priority of the codec to 1 if checked or to 0 if not
            getItemList().get(getAdapterPosition()).setPriority(isChecked ? 1 : 0);
        }

    }

    /**
     * The floating view shown while a row is dragged. It uses the same layout as a normal row.
     */
    public static class CodecDragItem extends DragItem {
        private final Context mContext;

        public CodecDragItem(Context context) {
            super(context, R.layout.item_codec);
            mContext = context;
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            SwitchMaterial clickedSwitch = clickedView.findViewById(R.id.enabled);
            TextView clickedCodecName = clickedView.findViewById(R.id.codecName);
            TextView clickedCodecSampleRate = clickedView.findViewById(R.id.codecSampleRate);

            SwitchMaterial dragSwitch = dragView.findViewById(R.id.enabled);
            TextView dragCodecName = dragView.findViewById(R.id.codecName);
            TextView dragCodecSampleRate = dragView.findViewById(R.id.codecSampleRate);

            // Copies each value from the pressed row so the floating copy shows the same codec and
            // switch state.
            dragSwitch.setChecked(clickedSwitch.isChecked());
            dragCodecName.setText(clickedCodecName.getText());
            dragCodecSampleRate.setText(clickedCodecSampleRate.getText());

            // White text on the primary background sets the dragged copy apart from the rows still
            // in the list.
            final int white = ContextCompat.getColor(mContext, R.color.white);
            dragCodecName.setTextColor(white);
            dragCodecSampleRate.setTextColor(white);

            dragView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary));
        }
    }

}
