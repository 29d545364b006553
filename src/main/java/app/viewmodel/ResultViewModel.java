/*
 * ViewModel that takes the shared repository from ServiceHub when constructed. It creates two
 * LiveData holders, one for messages and one for state, and both hold null until something sets a
 * value.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.hub.ServiceHub;
import app.repository.ShuftiRepositoryImp;

import org.jetbrains.annotations.NotNull;

public final class ResultViewModel extends ViewModel {
    @NotNull
    public final ShuftiRepositoryImp repository;
    @NotNull
    public final  MutableLiveData _messageLive;
    @NotNull
    public final  MutableLiveData _stateLive;

    public ResultViewModel() {
        super();
        this.repository = ServiceHub.INSTANCE.getRepository();
        this._messageLive = new MutableLiveData();
        this._stateLive = new MutableLiveData();
    }
}
