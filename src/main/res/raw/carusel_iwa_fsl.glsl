precision mediump float;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform float u_Alpha;
uniform float u_UseMask;
varying vec2 v_TextureCoord;

void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord);
    float mask = mix(1.0, texture2D(u_Texture1, v_TextureCoord).a, u_UseMask);
    gl_FragColor = vec4(c.rgb, c.a * mask * u_Alpha);
}
