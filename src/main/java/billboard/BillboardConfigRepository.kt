package billboard

import app.billboard2.AdApi

/**
 * Fetches the billboard config for an application id from the ad server.
 */
class BillboardConfigRepository(val api: AdApi)
