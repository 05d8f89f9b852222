/*
 * init must run before either getter, because both read lateinit properties that throw until they
 * are set; ApiService uses the download Retrofit and VipApi the base one.
 */
package app.network

object ApiClients {
    fun getApi(): ApiService{
        return api
    }

    fun getPayApi(): VipApi{
        return payApi
    }

    private lateinit var api: ApiService
    private lateinit var payApi: VipApi

    fun init(dataLoader: RetrofitProvider){
        api = dataLoader.getDownloadRetrofit().create(ApiService::class.java)
        payApi = dataLoader.getBaseRetrofit().create(VipApi::class.java)
    }
}
