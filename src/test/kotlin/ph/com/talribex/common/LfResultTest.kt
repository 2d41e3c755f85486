/*
 * Checks that success exposes its value with a null error, that failure does the reverse, and that
 * fold runs only the matching branch, including for a null success value.
 */
package ph.com.talribex.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ph.com.talribex.common.errors.GeneralError

class LfResultTest {
    /**
     * Turns either branch into text so that one assertion shows which side fold took, for example
     * "error Timeout".
     */
    private fun describe(result: LfResult<Int?, GeneralError>): String =
        result.fold(onSuccess = { "value $it" }, onFailure = { "error ${it::class.simpleName}" })

    @Test
    fun successAndFailureFoldTheirOwnSide() {
        val success = LfResult.success(3)
        assertEquals(3, success.value)
        assertNull(success.error)
        assertEquals("value 3", describe(success))
        assertEquals("value null", describe(LfResult.success(null)))

        val failure: LfResult<Int?, GeneralError> = LfResult.failure(GeneralError.Timeout)
        assertNull(failure.value)
        assertEquals(GeneralError.Timeout, failure.error)
        assertEquals("error Timeout", describe(failure))
    }
}
