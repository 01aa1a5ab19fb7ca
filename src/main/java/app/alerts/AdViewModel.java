/*
 * Exposes the ads LiveData of an AdRepository built from the application, and saves an Advert by
 * running a new AdRepository.InsertAdTask on that repository's context.
 */
package app.alerts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.models.Advert;
import app.repository.AdRepository;

import java.util.List;

public class AdViewModel extends AndroidViewModel {
    public AdRepository repository;
    public LiveData<List<Advert>> ads;

    public AdViewModel(Application application) {
        super(application);
        this.repository = new AdRepository(application);
        // ads is the same LiveData object the repository holds, so observers see whatever the
        // repository posts to it.
        this.ads = this.repository.ads;
    }

    public void saveAd(Advert ad) {
        AdRepository repo = this.repository;
        new AdRepository.InsertAdTask(repo.context).execute(ad);
    }
}
