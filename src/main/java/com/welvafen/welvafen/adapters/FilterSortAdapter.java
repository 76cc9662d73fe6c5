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
  private List<Data> movieItems;
   private LayoutInflater inflater;

   private static boolean isNotAdded = true;

   public class  MyViewHolder extends RecyclerView.ViewHolder {
       public TextView mTxtResource,job,resource,kim;
        public CheckBox chkSelected;

       public MyViewHolder(View view) {
           super(view);
           mTxtResource = (TextView) view.findViewById(R.id.txt_resource);
           job = (TextView) view.findViewById(R.id.job);
           resource = (TextView) view.findViewById(R.id.resource);
           kim = (TextView) view.findViewById(R.id.kim);
           chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);
        }
    }

     public FilterSortAdapter(Context mContext, List<Data> movieItems) {
          this.mContext = mContext;
         this.movieItems = movieItems;
    }

     @Override
     public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.list_sortt, parent, false);

         return new MyViewHolder(view);
    }

     @Override
     public void onBindViewHolder(MyViewHolder holder, int position) {
         Data filter = movieItems.get(position);
         Log.e("movieItems", "movieItems" + movieItems.size());
         // The holder field names do not match their content: job shows the kim number,
         // mTxtResource the job number, resource the quantity and kim the date.
         holder.job.setText("Kim No :" + filter.getKimNo());
         holder.mTxtResource.setText("Job No :" + filter.getJobNo());
         holder.resource.setText("Quantity :" + filter.getOrderQty());
         holder.kim.setText("Date :" + filter.getOrderDate());

    }

     @Override
     public int getItemCount() {
         // The size is read from the caller's list on every call, so the count tracks that list.
         return movieItems.size();
    }
}
