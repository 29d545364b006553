/*
 * ViewModel that takes the shared repository from ServiceHub when constructed. It creates two
 * LiveData holders, one for status and one for result, and both hold null until something sets a
 * value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.hub.ServiceHub;
import app.repository.ShuftiRepositoryImp;

import org.jetbrains.annotations.NotNull;

public final class CaptureViewModel extends ViewModel {
    @NotNull
    public final ShuftiRepositoryImp repository;
    @NotNull
    public final  MutableLiveData _statusLive;
    @NotNull
    public final  MutableLiveData _resultLive;

    public CaptureViewModel() {
        super();
        this.repository = ServiceHub.INSTANCE.getRepository();
        this._statusLive = new MutableLiveData();
        this._resultLive = new MutableLiveData();
    }

}
