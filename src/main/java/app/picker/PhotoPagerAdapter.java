/*
 * Supplies the photo pager's pages from a list built by FormPresenter.setPhotoCount, in which null
 * marks a photo not yet downloaded. Binding a null slot requests that photo by product uid and
 * page index. Binding a stored bitmap shows it and ends loading.
 */
package app.picker;

import app.adapters.SwitchCallback;
import app.synetor.ClickDispatcher;
import com.norlanix.CardBinding;
import android.view.LayoutInflater;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlanix.App;
import com.norlanix.WarePhoto;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoPagerAdapter
extends RecyclerView.Adapter {
    public final ArrayList photos;
    public final FormPresenter presenter;

    public PhotoPagerAdapter(ArrayList arrayList, FormPresenter formPresenter) {
        this.photos = arrayList;
        this.presenter = formPresenter;
    }

    @Override
    public final int getItemCount() {
        return this.photos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)viewHolder;
        FormPresenter formPresenter = this.presenter;
        // Every bind turns loading on before deciding whether a download is needed.
        formPresenter.setLoading(true);
        ArrayList arrayList = this.photos;
        Object photo = arrayList.get(n);
        ImageView image = imageViewHolder.image;
        // PendingImageLoad carries this holder and position to SwitchCallback 14; errors go to
        // ResultHandler 21.
        if (photo == null) {
            PendingImageLoad pendingImageLoad = new PendingImageLoad(this, imageViewHolder, n);
            String uid = formPresenter.product.uid;
            SwitchCallback switchCallback = new SwitchCallback(formPresenter, 14, pendingImageLoad);
            ResultHandler resultHandler = new ResultHandler(formPresenter, 21);
            // Needs a uid and a non-negative page index; otherwise the error handler runs without
            // a request.
            if (!TextUtils.isEmpty(uid) && n >= 0) {
                CardBinding restCallback = new CardBinding(switchCallback, 21, resultHandler);
                App.getApiService().getWarePhoto(new WarePhoto(uid, n)).enqueue(restCallback);
            } else {
                resultHandler.show2("Invalid input parameters");
            }
        } else {
            image.setImageBitmap((Bitmap)arrayList.get(n));
            formPresenter.setLoading(false);
        }
        image.setOnClickListener(new ClickDispatcher(7, imageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492959, viewGroup, false);
        return new ImageViewHolder(view);
    }
}
