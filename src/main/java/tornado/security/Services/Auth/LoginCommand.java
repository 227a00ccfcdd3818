/*
 * Enumerates the three login commands; their ordinals follow declaration order.
 */
package tornado.security.Services.Auth;

public enum LoginCommand
{
	Login,
	UpdateLogin,
	Logoff
}
