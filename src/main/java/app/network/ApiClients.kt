/*
 * init must run before either property is read, because both read lateinit properties that throw until they
 * are set; ApiService uses the download Retrofit and VipApi the base one.
 */
package app.network

object ApiClients {
    lateinit var api: ApiService
    lateinit var payApi: VipApi

    fun init(dataLoader: RetrofitProvider){
        api = dataLoader.getDownloadRetrofit().create(ApiService::class.java)
        payApi = dataLoader.getBaseRetrofit().create(VipApi::class.java)
    }
}
