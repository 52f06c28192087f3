package result;

/** Result handed to callback.ResultCallback. */
public class BindResult {
}
