/*
 * Supplies two Retrofit instances: one for regular API calls, one for downloads.
 */
package app.network;

import retrofit2.Retrofit;

public interface RetrofitProvider {

    Retrofit getBaseRetrofit();

    Retrofit getDownloadRetrofit();

}
