/*
 * ViewModel that takes the shared repository from ServiceHub and holds LiveData for thumbnail
 * icons. There are three preset status icons and one icon holder that starts with no value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.hub.ServiceHub;
import app.repository.ShuftiRepositoryImp;

import org.jetbrains.annotations.NotNull;

public final class ThumbnailViewModel extends ViewModel {
    @NotNull
    public final ShuftiRepositoryImp repository;
    @NotNull
    public final  MutableLiveData _iconLive;

    @NotNull
    public final MutableLiveData failedIcon;
    @NotNull
    public final MutableLiveData successfulIcon;
    @NotNull
    public final MutableLiveData pendingIcon;

    public ThumbnailViewModel() {
        super();
        this.repository = ServiceHub.INSTANCE.getRepository();
        // Each status holder starts with an asset URI for its failed, successful or pending icon,
        // so an observer gets an image at once. _iconLive, created below without an argument,
        // starts null.
        this.failedIcon = new MutableLiveData("file:///android_asset/failed.svg");
        this.successfulIcon = new MutableLiveData("file:///android_asset/successful.svg");
        this.pendingIcon = new MutableLiveData("file:///android_asset/thumb_pending.svg");
        this._iconLive = new MutableLiveData();
    }
}
