// Stand-in for com.facebook.ads.AdSettings: the data processing options (e.g. "LDU" with country and state codes)
// the Audience Network SDK applies to its requests.
package com.facebook.ads

object AdSettings {
    private var dataProcessingOptions: Array<String> = emptyArray()
    private var dataProcessingCountry = 0
    private var dataProcessingState = 0

    @JvmStatic
    fun setDataProcessingOptions(dataProcessingOptions: Array<String>, country: Int, state: Int) {
        this.dataProcessingOptions = dataProcessingOptions.copyOf()
        dataProcessingCountry = country
        dataProcessingState = state
    }
}
