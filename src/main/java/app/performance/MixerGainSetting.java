/*
 * Setting that stores one float balance under the MixerGain key; PerformanceSetting.asMap reports
 * the balance as its value.
 */
package app.performance;

public final class MixerGainSetting extends PerformanceSetting
{
    public final float balance;
    
    public MixerGainSetting(final float balance) {
        super(SettingKey.MixerGain);
        this.balance = balance;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MixerGainSetting)) {
            return false;
        }
        final MixerGainSetting mixerGainSetting = (MixerGainSetting)o;
        // Uses Float.compare, not ==, so two NaN balances are equal while 0.0f and -0.0f are not;
        // Float.hashCode follows the same rule.
        return Float.compare(this.balance, mixerGainSetting.balance) == 0;
    }
    
    @Override
    public int hashCode() {
        return Float.hashCode(this.balance);
    }
    
    @Override
    public String toString() {
        return "MixerGain(balance=" + this.balance + ")";
    }
}
