/*
 * Empty interface that LogHelper.callback is typed against; it declares no methods.
 */
package logging;

import sdk.SdkMark;

@SdkMark(
        code = 532
)
public interface LogCallback
{
}
