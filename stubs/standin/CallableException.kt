// Stand-in for the error a Firebase callable function sends back: the function's error code, which is
// also the message the app shows or compares.
package standin

class CallableException(val code: String) : Exception(code)
