/*
 * Backs a RecyclerView with a list of Data items: onCreateViewHolder inflates a list_sortt row and
 * wraps it in a holder that finds its views once, and onBindViewHolder later fills those cached
 * views for whichever position the row is reused for.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvafen.welvafen.R;
import com.welvafen.welvafen.models.Data;

import java.util.List;

/**
 * RecyclerView adapter over Data items. Each row shows labelled job, kim, quantity and date
 * values. The caller's list is stored as given, so later changes to it need a notify call before
 * they appear.
 */
public class FilterSortAdapter  extends RecyclerView.Adapter<FilterSortAdapter.MyViewHolder> {

   private Context mContext;
  private List<Data> items;
   private LayoutInflater inflater;

   private static boolean isNotAdded = true;

   /**
    * Holder lookups go by id, and the field names do not match the ids: jobNo is txt_resource,
    * kimNo is job, quantity is resource and date is kim.
    */
   public class  MyViewHolder extends RecyclerView.ViewHolder {
       public TextView jobNo,kimNo,quantity,date;
        public CheckBox chkSelected;

       public MyViewHolder(View view) {
           super(view);
           jobNo = view.findViewById(R.id.txt_resource);
           kimNo = view.findViewById(R.id.job);
           quantity = view.findViewById(R.id.resource);
           date = view.findViewById(R.id.kim);
           chkSelected = view.findViewById(R.id.chkSelected);
        }
    }

     public FilterSortAdapter(Context mContext, List<Data> items) {
          this.mContext = mContext;
         this.items = items;
    }

     @Override
     public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Inflating against the parent without attaching gives the row the parent's layout
         // params; RecyclerView attaches the row itself.
         View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.list_sortt, parent, false);

         return new MyViewHolder(view);
    }

     @Override
     public void onBindViewHolder(MyViewHolder holder, int position) {
         Data item = items.get(position);
         // Logs the whole list size at error level on every bind, once per row shown.
         Log.e("items", "items" + items.size());
         // Labels are built by concatenation, so a kim number of 42 shows as "Kim No :42".
         holder.kimNo.setText("Kim No :" + item.getKimNo());
         holder.jobNo.setText("Job No :" + item.getJobNo());
         holder.quantity.setText("Quantity :" + item.getOrderQty());
         holder.date.setText("Date :" + item.getOrderDate());

    }

     @Override
     public int getItemCount() {
         return items.size();
    }
}
